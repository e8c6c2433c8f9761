/*
 * Holds one lazily created shared instance through double-checked locking. Its only state is a
 * mutable name string that anything in the app can read or change.
 */
package com.valbelio.valbelio_android.Util

/** Singleton
 * アプリ内で共有する値を保持する
 */
class Singleton private constructor(){

    companion object {
        private var instance : Singleton? = null

        /**
         * KotlinのSingleton
         */
        fun getInstance() : Singleton = instance?: synchronized(this) {
            instance ?: Singleton().also { instance = it}
        }
    }

    var name: String = ""

}
