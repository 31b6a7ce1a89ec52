package ca.alderex.equitracker.presenters.addhorse

/**
 * Carries the add-horse form inputs in one object, with age still as text and birthDate as a Long.
 */
class AddHorseArgs (
        val name: String,
        val ageTxt: String,
        val birthDate: Long,
        val breed: String,
        val gender: String,
        val imagePath: String?,
        val birthDateKnown: Boolean
)
