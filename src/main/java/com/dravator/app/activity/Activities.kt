/*
 * Two empty Activity subclasses that the "app" route group targets by class.
 */
package com.dravator.app.activity

import android.app.Activity

class AudioPlayerActivity : Activity()
class VerifyActivity : Activity()
