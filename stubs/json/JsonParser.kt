// Stand-in, written for this project: an XML-to-JSON converter in place of the library the code was built with,
// which no registry here serves. Not that library; only the calls the repositories make.
package json

import org.json.JSONArray
import org.json.JSONObject
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Converts XML text to an [org.json.JSONObject]: `JsonParser.JsonSource(xml).build().toJson()`.
 * The root element becomes the one key of the result. An element's attributes and child elements become the fields
 * of its object (a child name met once gives its value, met more than once a JSONArray of the values); an element
 * with neither gives its text, "" when empty or blank. Text beside attributes or children is kept under "content".
 */
class JsonParser private constructor(private val xml: String) {

    class JsonSource(private val xml: String) {
        fun build() = JsonParser(xml)
    }

    /** The converted document; text that is not well-formed XML throws (the callers' catch reports it). */
    fun toJson(): JSONObject {
        val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(InputSource(StringReader(xml))).documentElement
        return JSONObject().put(root.tagName, valueOf(root))
    }

    private fun valueOf(element: Element): Any {
        val fields = JSONObject()
        val text = StringBuilder()
        val attributes = element.attributes
        for (i in 0 until attributes.length) fields.put(attributes.item(i).nodeName, attributes.item(i).nodeValue)
        var node = element.firstChild
        while (node != null) {
            when (node.nodeType) {
                Node.ELEMENT_NODE -> {
                    val name = (node as Element).tagName
                    val value = valueOf(node)
                    when (val seen = fields.opt(name)) {
                        null -> fields.put(name, value)
                        is JSONArray -> seen.put(value)
                        else -> fields.put(name, JSONArray().put(seen).put(value))
                    }
                }
                Node.TEXT_NODE, Node.CDATA_SECTION_NODE -> text.append(node.nodeValue)
            }
            node = node.nextSibling
        }
        if (fields.length() == 0) return if (text.isBlank()) "" else text.toString()
        if (text.isNotBlank()) fields.put("content", text.toString().trim())
        return fields
    }
}
