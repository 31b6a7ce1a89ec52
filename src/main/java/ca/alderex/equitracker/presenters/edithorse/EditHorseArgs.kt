/*
 * Holds the editable details of one horse as read-only values.
 */
package ca.alderex.equitracker.presenters.edithorse

class EditHorseArgs(
    val id: Int,
    val name: String,
    val birthdate: Long,
    val gender: String,
    val breed: String,
    val imagePath: String
)
