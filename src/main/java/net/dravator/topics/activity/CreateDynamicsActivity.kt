/*
 * Declares a bare Activity subclass with no behaviour of its own.
 */
package net.dravator.topics.activity

import android.app.Activity

class CreateDynamicsActivity : Activity()
