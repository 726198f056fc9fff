/*
 * Declares activity classes for binding a phone, point tasks and login, with no body of their own.
 */
package com.dravator.basic.me.activity

import android.app.Activity

class BindPhoneActivity : Activity()
class IntegralTaskActivity : Activity()
class LoginActivity : Activity()
