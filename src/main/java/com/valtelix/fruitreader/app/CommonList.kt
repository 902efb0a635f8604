/*
 * Envelope for one page of items, with its paging state alongside.
 */
package com.valtelix.fruitreader.app

data class CommonList<T>(var data: List<T>? = null, var pagination: CommonPagination? = null)
