/*
 * Holds an integer longitude and latitude as a Serializable data class with value-based equality.
 */
package com.valbelio.valbelio_android.View

import java.io.Serializable

data class SerializablePoint(val longitude: Int, val latitude: Int) : Serializable
