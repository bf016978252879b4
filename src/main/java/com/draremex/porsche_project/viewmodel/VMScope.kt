/*
 * Runtime-visible annotation for fields, carrying a single scope name string.
 */
package com.draremex.porsche_project.viewmodel

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class VMScope(val scopeName: String)
