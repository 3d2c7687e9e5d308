package app.repository

sealed class ApiResult<out T>(
    open val data: T? = null,
    val errorCode: Int? = null,
    val throwable: Throwable? = null,
    val isNetworkError: Boolean = false
) {
    class Success<T>(override val data: T) : ApiResult<T>(data = data)

    /**
     * isNetworkError is true when the call never got an answer; errorCode is then -1.
     */
    class Failure<T>(errorCode: Int, throwable: Throwable?, isNetworkError: Boolean = false) : ApiResult<T>(
        errorCode = errorCode,
        throwable = throwable,
        isNetworkError = isNetworkError
    )

    object Loading : ApiResult<Nothing>()

    // The other names the screens use for the same three results.
    typealias ResourceSuccess<T> = Success<T>
    typealias ResourceError<T> = Failure<T>
    typealias Error<T> = Failure<T>
    typealias ResourceLoading = Loading

    val code: Int? get() = errorCode

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failure -> "Error[message=${throwable?.message}, cause=${throwable?.cause}"
            is Loading -> "Loading"
        }
    }
}
