package com.ralvavel.citizenship.au

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

class ActionShare(base: Context?) : ContextWrapper(base) {

    /**
     * default preparation of the shareable text
     */
    fun actionShare() {
        actionShare(null)
    }

    /**
     * preparation of the shareable text if there is result
     */
    fun actionShare(result: Array<String>?) {
        val shareBody: String
        if (result == null) {
            shareBody = String.format(
                getString(R.string.share_im_using),
                getString(R.string.app_name)
            )
        } else if (result.size == 3) {
            result[2] = result[2].replace(",", ".")
            // The test is strictly greater, so a score of exactly 50 uses the bad-result text.
            if (result[2].toDouble() > 50) {
                shareBody = String.format(
                    getString(R.string.share_my_good_result),
                    result[0],
                    result[1],
                    getString(R.string.app_name)
                )
            } else {
                shareBody = String.format(
                    getString(R.string.share_my_bad_result),
                    result[0],
                    result[1],
                    getString(R.string.app_name)
                )
            }
        } else {
            shareBody = String.format(
                getString(R.string.share_im_using),
                getString(R.string.app_name)
            )
        }
        val homeURL = getString(R.string.txt_homeurl)+" "+getString(R.string.txt_hashtags)

        // trimIndent drops the whitespace-only first and last lines and the shared indentation,
        // leaving the body and the URL line.
        val shareDetails = """ 
               $shareBody
               $homeURL
               """.trimIndent()

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        share.putExtra(Intent.EXTRA_TEXT, shareDetails)
        share.type = "text/plain"
        // Wrapping in createChooser shows the app picker each time instead of going straight to a
        // default app.
        startActivity(Intent.createChooser(share, getString(R.string.action_share)))
    }
}
