package app.scanner

// objet résultat indiquant si les traitements sont terminés et si une correspondance est trouvée.
data class ImageCaptureReport(
    val processed: Boolean,
    val matchFound: Boolean
)
