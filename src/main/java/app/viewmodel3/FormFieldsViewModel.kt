package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.p_2

/**
 * One holder per form field plus a loading flag. Nothing is filled here, so every value comes from
 * the setters.
 */
class FormFieldsViewModel: ViewModel() {
    private val title= p_2<String>()
    private val description = p_2<String>()
    private val company = p_2<String>()
    private val address = p_2<String>()
    private val city = p_2<String>()
    private val postcode = p_2<String>()
    private val phone = p_2<String>()
    private val email = p_2<String>()
    private val website = p_2<String>()
    private val contact =  p_2<String>()
    private val notes = p_2<String>()
    private val remarks = p_2<String>()

    //Loading
    private val loading = p_2<Boolean>()

    /**
     * Getters hand out the holder itself, so observers and setters share one instance.
     */
    fun getPostcode(): p_2<String> = postcode
    fun getNotes():p_2<String> = notes
    fun getEmail(): p_2<String> = email
    fun getRemarks(): p_2<String> = remarks
    fun getCity(): p_2<String> = city
    fun getAddress(): p_2<String> = address
    fun getPhone(): p_2<String> = phone
    fun getCompany(): p_2<String> = company
    fun getDescription(): p_2<String> = description
    fun getContact(): p_2<String> = contact
    fun getTitle(): p_2<String> = title
    fun getWebsite(): p_2<String> = website

    //Loading
    fun getLoading(): p_2<Boolean> = loading

    /**
     * Setters pass the value through unchanged, null included, with no trimming or validation.
     */
    fun setPostcode(value: String?) = postcode.j(value)
    fun setNotes(value: String?) = notes.j(value)
    fun setEmail(value: String?) = email.j(value)
    fun setRemarks(value: String?) = remarks.j(value)
    fun setCity(value: String?) = city.j(value)
    fun setAddress(value: String?) = address.j(value)
    fun setLoading(value: Boolean?) = loading.j(value)
    fun setPhone(value: String?) = phone.j(value)
    fun setCompany(value: String?) = company.j(value)
    fun setDescription(value: String?) = description.j(value)
    fun setContact(value: String?) = contact.j(value)
    fun setTitle(value: String?) = title.j(value)
    fun setWebsite(value: String?) = website.j(value)

}
