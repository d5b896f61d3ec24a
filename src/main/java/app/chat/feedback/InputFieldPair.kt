package app.chat.feedback

import android.widget.EditText

/** Two inputs of a form that are confirmed together (such as a number and its code). */
class InputFieldPair(val firstField: EditText, val secondField: EditText)
