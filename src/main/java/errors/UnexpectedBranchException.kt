package errors

/** A when over an enum reached a value it does not list; [code] says which. */
class UnexpectedBranchException(val code: Int) : IllegalStateException("Unexpected branch $code")
