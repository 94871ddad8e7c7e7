/*
 * Carries the single required integer argument, questionSet, for the question screen and converts
 * it to and from a Bundle or a SavedStateHandle under the same key. No default is declared, so
 * both readers reject input that lacks the key, and callers must write it before the screen reads
 * it.
 */
package com.ralvavel.citizenship.au.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuestionFragmentArgs(
  val questionSet: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("questionSet", this.questionSet)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("questionSet", this.questionSet)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
      bundle.classLoader = QuestionFragmentArgs::class.java.classLoader
      val __questionSet : Int
      if (bundle.containsKey("questionSet")) {
        __questionSet = bundle.getInt("questionSet")
      } else {
        throw IllegalArgumentException("Required argument \"questionSet\" is missing and does not have an android:defaultValue")
      }
      return QuestionFragmentArgs(__questionSet)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionFragmentArgs {
      val __questionSet : Int?
      if (savedStateHandle.contains("questionSet")) {
        __questionSet = savedStateHandle["questionSet"]
        // A SavedStateHandle can hold null under the key, and an Int argument cannot accept null,
        // so that case also fails.
        if (__questionSet == null) {
          throw IllegalArgumentException("Argument \"questionSet\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionSet\" is missing and does not have an android:defaultValue")
      }
      return QuestionFragmentArgs(__questionSet)
    }
  }
}
