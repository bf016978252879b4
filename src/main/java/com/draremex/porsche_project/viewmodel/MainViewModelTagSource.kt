/*
 * Lambda giving MainViewModel's simple class name, read afresh on each call.
 */
package com.draremex.porsche_project.viewmodel

internal val MainViewModelTagSource = { MainViewModel::class.java.simpleName }
