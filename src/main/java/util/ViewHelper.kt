/*
 * Top-level helpers that Java code can call through the ViewHelper class. They cover null checks
 * that throw NullPointerException with a message naming the parameter or expression, an error for
 * an unset lateinit property, visibility toggles, and access to a ViewModel's coroutine scope with
 * a launcher on it.
 */
@file:JvmName("ViewHelper")

package util

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Uses structural equality through equals, so two nulls count as equal and a null against any
 * non-null is false.
 */
fun areEqual(first: Any?, second: Any?): Boolean = first == second

fun checkNotNull(value: Any?) {
    if (value == null) throw NullPointerException()
}

fun checkNotNullParameter(name: String, value: Any?) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
}

fun checkNotNullExpressionValue(expression: String, value: Any?) {
    if (value == null) throw NullPointerException("$expression must not be null")
}

fun throwUninitializedPropertyAccessException(name: String): Nothing =
    throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

/**
 * GONE also removes the view from layout, so neighbours take its space; show restores VISIBLE.
 */
fun hide(view: View) = view.gone()

fun show(view: View) = view.visible()

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

/**
 * The task gets the launched coroutine's own scope, not the outer one, and the returned Job can
 * cancel it.
 */
fun launch(scope: CoroutineScope, task: suspend (CoroutineScope) -> Unit): Job = scope.launch { task(this) }
