package app.viewmodel

/** The title and description that the error layout shows. */
class ErrorMessage(@JvmField val title: String, @JvmField val description: String)
