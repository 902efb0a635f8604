/*
 * Shows a two-choice dialog. When the chosen sex differs from the current user's, it saves the
 * change, broadcasts ACTION_SEX_CHANGED, calls ApiClient.updateUser with the application context
 * and tells the listener; the dialog closes either way.
 */
package com.valtelix.fruitreader.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.databinding.DialogSexBinding

class UserSexDialog(context: Context) : AlertDialog(context) {
    companion object {
        const val ACTION_SEX_CHANGED = "sex_changed"
    }

    /**
     * Optional; it is notified only when the choice changes.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no current user, null differs from both values, so the broadcast, the update call
        // and the listener still run even though nothing is saved.
        val user = User.current(context)
        binding.userSexMan.setOnClickListener {
            if (user?.sex != UserSex.MAN) {
                user?.sex = UserSex.MAN
                user?.save(context)
                context.sendBroadcast(Intent(ACTION_SEX_CHANGED))
                ApiClient.updateUser(context.applicationContext)
                listener?.onSexSelected(UserSex.MAN)
            }
            dismiss()
        }
        binding.userSexWoman.setOnClickListener {
            if (user?.sex != UserSex.WOMAN) {
                user?.sex = UserSex.WOMAN
                user?.save(context)
                context.sendBroadcast(Intent(ACTION_SEX_CHANGED))
                ApiClient.updateUser(context.applicationContext)
                listener?.onSexSelected(UserSex.WOMAN)
            }
            dismiss()
        }
    }

    interface Listener {
        fun onSexSelected(sex: UserSex)
    }
}
