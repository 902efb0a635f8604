/*
 * Dialog that opens DebuggerActivity only when the trimmed input matches a code built from the
 * current local month, day and hour. Each part is two digits. A wrong code shows a toast and
 * leaves the dialog open. The code is rebuilt on every press, so it changes each hour.
 */
package com.valtelix.fruitreader.user

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.valtelix.fruitreader.databinding.DialogDebuggerBinding

import java.util.Calendar

/**
 * 输入密码
 * 密码规则: fr + 月日时
 */
class DebuggerDialog(context: Context) :  Dialog(context){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding by lazy {
            DialogDebuggerBinding.inflate(layoutInflater)
        }
        setContentView(binding.root)

        binding.debuggerCancel.setOnClickListener {
            dismiss()
        }

        binding.debuggerEnter.setOnClickListener {
            val passward = binding.debuggerPassword.text.toString().trim()
            // Calendar.MONTH counts from zero, so 1 is added. For example, 5 March at 9:00 gives
            // fr030509.
            val mon = Calendar.getInstance().get(Calendar.MONTH)+1
            var possibleMon  = if (mon<10){
                "0$mon"
            }else{
                mon.toString()
            }
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            var possibleDay  = if (day<10){
                "0$day"
            }else{
                day.toString()
            }
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            var possibleHour  = if (hour<10){
                "0$hour"
            }else{
                hour.toString()
            }

            val possibleCode = "fr$possibleMon$possibleDay$possibleHour"
            if (possibleCode == passward){
                // Uses the dialog's context, which is the Activity that AboutActivity passes in.
                context.startActivity(Intent(context,DebuggerActivity::class.java))
                dismiss()
            }else{
                Toast.makeText(context,"密码错误",Toast.LENGTH_SHORT).show()
            }

        }


    }
}
