/*
 * Gson type token that keeps the Map<String, Int> type for deserialization.
 */
package com.valbelio.valbelio_android.Dialog

import com.google.gson.reflect.TypeToken

class StringIntMapTypeToken : TypeToken<Map<String, Int>>()
