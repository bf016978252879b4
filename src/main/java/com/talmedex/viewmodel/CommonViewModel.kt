/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.talmedex.viewmodel

import androidx.lifecycle.ViewModel

class CommonViewModel : ViewModel() {

}
