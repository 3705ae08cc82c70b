/*
 * Holds one keyword offered by the suggestion dictionary.
 */
package com.linecorp.line.shopdata.autosuggestion.model

data class SuggestionKeywordData(val keyword: String)
