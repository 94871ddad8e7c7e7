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
    fun actionShare(sword: Array<String>?) {
        val shareBody: String
        // A null array, like an array of any size other than three, gets the generic text.
        if (sword == null) {
            shareBody = java.lang.String.format(
                getString(R.string.share_im_using),
                getString(R.string.app_name)
            )
        } else if (sword.size == 3) {
            sword[2] = sword[2].replace(",", ".")
            // Only scores strictly above 50 count as good; exactly 50 gets the bad-result text.
            if (sword[2].toDouble() > 50) {
                shareBody = java.lang.String.format(
                    getString(R.string.share_my_good_result),
                    sword[0],
                    sword[1],
                    getString(R.string.app_name)
                )
            } else {
                shareBody = java.lang.String.format(
                    getString(R.string.share_my_bad_result),
                    sword[0],
                    sword[1],
                    getString(R.string.app_name)
                )
            }
        } else {
            shareBody = java.lang.String.format(
                getString(R.string.share_im_using),
                getString(R.string.app_name)
            )
        }
        val homeURL = getString(R.string.txt_homeurl)+" "+getString(R.string.txt_hashtags)

        var shareDetails = """ 
               $shareBody
               $homeURL
               """.trimIndent()

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        share.putExtra(Intent.EXTRA_TEXT, shareDetails)
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, getString(R.string.action_share)))
    }
}
