/*
 * Integer result codes as interface constants: zero for success, minus one for failure, and nine
 * codes running from 60014 to 60022.
 */
package com.talmedex.ysluacore.center;

public interface ResultCodes {
    //成功
    int SUCCESS = 0;

    //失败
    int FAILURE = -1;

    int RESULT_CODE_1 = 60014;

    int RESULT_CODE_2 = 60015;

    int RESULT_CODE_3 = 60016;

    int RESULT_CODE_4 = 60017;

    int RESULT_CODE_5 = 60018;

    int RESULT_CODE_6 = 60019;

    int RESULT_CODE_7 = 60020;

    int RESULT_CODE_8 = 60021;

    int RESULT_CODE_9 = 60022;
}
