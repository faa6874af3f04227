/*
 * Gives a mutable list of HelpBeanItem entries its own named type, adding no members.
 */
package com.velvovan.compass.mvp.model.entity

import java.util.ArrayList

class HelpBean : ArrayList<HelpBeanItem>()
