/*
 * Holds the text of twelve form fields plus a loading flag, each in its own LiveData holder kept
 * by this ViewModel. The get methods hand out the mutable holders themselves, so a screen can both
 * observe a field and write to it. The set methods write through setValue, which LiveData requires
 * to be called on the main thread.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class FormFieldsViewModel: ViewModel() {
    /**
     * Each holder starts with no value, so observers receive nothing until a setter or a direct
     * write supplies one; null may also be stored.
     */
    private val title= MutableLiveData<String>()
    private val description = MutableLiveData<String>()
    private val company = MutableLiveData<String>()
    private val address = MutableLiveData<String>()
    private val city = MutableLiveData<String>()
    private val postcode = MutableLiveData<String>()
    private val phone = MutableLiveData<String>()
    private val email = MutableLiveData<String>()
    private val website = MutableLiveData<String>()
    private val contact =  MutableLiveData<String>()
    private val notes = MutableLiveData<String>()
    private val remarks = MutableLiveData<String>()

    //Loading
    private val loading = MutableLiveData<Boolean>()

    /**
     * Returning MutableLiveData rather than LiveData lets any caller change a field without going
     * through the setters below.
     */
    fun getPostcode(): MutableLiveData<String> = postcode
    fun getNotes():MutableLiveData<String> = notes
    fun getEmail(): MutableLiveData<String> = email
    fun getRemarks(): MutableLiveData<String> = remarks
    fun getCity(): MutableLiveData<String> = city
    fun getAddress(): MutableLiveData<String> = address
    fun getPhone(): MutableLiveData<String> = phone
    fun getCompany(): MutableLiveData<String> = company
    fun getDescription(): MutableLiveData<String> = description
    fun getContact(): MutableLiveData<String> = contact
    fun getTitle(): MutableLiveData<String> = title
    fun getWebsite(): MutableLiveData<String> = website

    //Loading
    fun getLoading(): MutableLiveData<Boolean> = loading

    /**
     * Each setter is an expression body returning Unit; a null argument clears the field and is
     * delivered to observers as null.
     */
    fun setPostcode(value: String?) = postcode.setValue(value)
    fun setNotes(value: String?) = notes.setValue(value)
    fun setEmail(value: String?) = email.setValue(value)
    fun setRemarks(value: String?) = remarks.setValue(value)
    fun setCity(value: String?) = city.setValue(value)
    fun setAddress(value: String?) = address.setValue(value)
    fun setLoading(value: Boolean?) = loading.setValue(value)
    fun setPhone(value: String?) = phone.setValue(value)
    fun setCompany(value: String?) = company.setValue(value)
    fun setDescription(value: String?) = description.setValue(value)
    fun setContact(value: String?) = contact.setValue(value)
    fun setTitle(value: String?) = title.setValue(value)
    fun setWebsite(value: String?) = website.setValue(value)

}
