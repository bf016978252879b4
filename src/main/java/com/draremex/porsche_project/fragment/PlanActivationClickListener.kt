/*
 * Two callbacks for a plan-activation view: one to activate, one to dismiss.
 */
package com.draremex.porsche_project.fragment

interface  PlanActivationClickListener {
    fun activation()
    fun dismiss()
}
