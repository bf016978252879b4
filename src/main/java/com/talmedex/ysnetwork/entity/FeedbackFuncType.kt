/*
 * Names each feedback function category with its integer code, and fromInt turns a stored code
 * back into its constant.
 */
package com.talmedex.ysnetwork.entity

/**
 * Codes run from 0 to 16 with no gaps and follow the order of declaration, so each constant's
 * value equals its ordinal.
 */
enum class FeedbackFuncType(val value: Int) {
    None(0),
    Diagnostics(1),
    Maintanece(2),
    Activation(3),
    OBD2(4),
    Basic_OBD2_Diagnose(5),
    Old_Enhanced_Diagnose(6),
    Service_Emission(7),
    Service_Maintenance(8),
    Connection(9),
    Purchase(10),
    OBD2_Diagnose(11),     //OBD2 diagnose
    Enhanced_Diagnose(12), //Enhanced Diagnosis
    Service(13), //Service
    One_Click_Mods(14), //One-click Mods
    Other(15), //Other
    Function_Usage_Issue(16); //Function Usage Issue
    companion object {
        /**
         * Any code outside 0 to 16 falls to None, so fromInt(17) and fromInt(-1) both return None,
         * just as a stored 0 does.
         */
        fun fromInt(value: Int): FeedbackFuncType = when(value){
            0 -> None
            1 -> Diagnostics
            2 -> Maintanece
            3 -> Activation
            4 -> OBD2
            5 -> Basic_OBD2_Diagnose
            6 -> Old_Enhanced_Diagnose
            7 -> Service_Emission
            8 -> Service_Maintenance
            9 -> Connection
            10 -> Purchase
            11 -> OBD2_Diagnose
            12 -> Enhanced_Diagnose
            13 -> Service
            14 -> One_Click_Mods
            15 -> Other
            16 -> Function_Usage_Issue
            else -> None
        }
    }
}
