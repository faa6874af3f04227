// Replacement for MVPArms' ImageLoader (com.jess.arms): the presenters only have it injected.
package com.jess.arms.http.imageloader

class ImageLoader
