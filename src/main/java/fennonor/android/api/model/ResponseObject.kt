package fennonor.android.api.model

/**
 * A free-form JSON object, field names to values, sent to and read from the back end.
 */
class ResponseObject(fields: Map<String, Any?> = emptyMap()) : HashMap<String, Any?>(fields)
