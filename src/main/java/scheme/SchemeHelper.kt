package scheme

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 按类型打开外部应用的页面；type "2" 为微信小程序（微信的 URL Scheme）
 */
object SchemeHelper {

    /**
     * Indexed by miniProgramType: 0 gives release, 1 develop and 2 trial; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private val ENV_VERSIONS = arrayOf("release", "develop", "trial")

    fun open(context: Context, type: String, id: String, path: String, miniProgramType: Int) {
        if (type == "2") {
            val uri = Uri.parse("weixin://dl/business/").buildUpon()
                .appendQueryParameter("appid", id)
                .appendQueryParameter("path", path)
                .appendQueryParameter("env_version", ENV_VERSIONS[miniProgramType])
                .build()
            // NEW_TASK lets the link start even when the context is not an Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
