/*
 * Transport categories that onCapabilitiesChanged assigns; OTHER covers networks that are neither
 * Wi-Fi nor cellular.
 */
package com.draremex.porsche_project.ext

enum class NetworkType { WIFI, CELLULAR, OTHER }
