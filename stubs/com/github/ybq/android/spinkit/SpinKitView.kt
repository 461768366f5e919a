// Stand-in, written for this project: a plain indeterminate ProgressBar in place of the SpinKit animation library,
// which no registry here serves. Not that library; layouts and code only show and hide it.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProgressBar(context, attrs, defStyleAttr)
