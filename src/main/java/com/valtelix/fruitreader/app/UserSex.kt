/*
 * Profile sex values that Gson reads and writes as "0", "1" and "2"; title is the display string
 * resource.
 */
package com.valtelix.fruitreader.app

import com.google.gson.annotations.SerializedName
import com.valtelix.fruitreader.R

enum class UserSex(val title: Int, val value: Int) {
    @SerializedName("0")
    NONE(R.string.user_sex_unknown, 0),

    @SerializedName("1")
    MAN(R.string.user_sex_man, 1),

    @SerializedName("2")
    WOMAN(R.string.user_sex_woman, 2);
}
