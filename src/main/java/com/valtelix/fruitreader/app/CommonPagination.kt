/*
 * Paging state; the snake_case names match the JSON keys Gson reads by field name.
 */
package com.valtelix.fruitreader.app

data class CommonPagination(var current_page: Int = 0, var total_row: Int = 0)
