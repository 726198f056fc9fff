/*
 * Starts an activity for result from a fragment that has no interface. launchForResult stores the
 * request code, intent, options and callback, and it has to run before the fragment is created,
 * because onCreate starts the activity from them; if intent is still null there, nothing starts.
 * onActivityResult passes the returned Intent, which may be null, to the callback only when the
 * code matches, and it does not pass the result code on. GhostRequestCounter holds one shared
 * mutable code that callers can increase for each request.
 */
package ghost

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

/** 每次启动页面取结果递增，使各次请求码不同 */
object GhostRequestCounter {
    var requestCode = 0
}

/** 无界面的 Fragment：加入后启动 intent 的页面，把该请求码的结果 Intent 交给 callback */
class GhostFragment : Fragment() {
    private var requestCode = 0
    private var intent: Intent? = null
    private var options: Bundle? = null
    private var callback: ((Intent?) -> Unit)? = null

    fun launchForResult(requestCode: Int, intent: Intent, options: Bundle?, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.options = options
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { startActivityForResult(it, requestCode, options) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            callback?.invoke(data)
        }
    }
}
