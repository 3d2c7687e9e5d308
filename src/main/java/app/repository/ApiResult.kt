package app.repository

sealed class ApiResult<T>(
    val data: T? = null,
    private val errorCode: Int? = null,
    val throwable: Throwable? = null
) {
    class Success<T>(data: T) : ApiResult<T>(data = data)

    /**
     * errorCode is private and never printed; toString shows only the throwable's message and
     * cause.
     */
    class Failure<T>(errorCode: Int, throwable: Throwable?) : ApiResult<T>(
        errorCode = errorCode,
        throwable = throwable
    )

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failure -> "Error[message=${throwable?.message}, cause=${throwable?.cause}"
        }
    }
}
