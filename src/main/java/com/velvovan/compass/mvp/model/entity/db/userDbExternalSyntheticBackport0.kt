package com.velvovan.compass.mvp.model.entity.db
