package app.scanner

// objet résultat associant une rotation au fait qu'une correspondance a été trouvée.
data class RotationProcess(
    val rotation: Int,
    val matchFound: Boolean
)
