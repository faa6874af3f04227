package com.velvovan.compass.mvp.model.entity

import java.util.ArrayList

class HelpBean : ArrayList<HelpBeanItem>() {
    override fun contains(element: HelpBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: HelpBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HelpBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: HelpBeanItem): Boolean {
        return super.remove(element)
    }
}
