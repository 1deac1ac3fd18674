package com.selvovio.air;

/**
 * TriggerSpec describes a simple trigger, with conversion to and from XML.
 */

public class TriggerSpec extends BaseObject {

    /** Stores the alias of the trigger */
    public String alias = "";

    /** Stores where the trigger spec is from */
    public String from = "";

    /** Stores the type of the trigger */
    public String type = "";

    /** Internal delay (ms) for when this looks at triggering. */
    public int delayMS = 0; // (ms)

    /** Creates a new, empty Trigger object */
    public TriggerSpec() {
        super();
    }

    /**
     * Create from an XML string
     *
     * @param xml        A string of the XML to create a TriggerSpec from.
     * @param globalFrom A from value that replaces the parsed one if non-empty
     */
    public TriggerSpec(String xml, String globalFrom) {
        super();
        // globalFrom replaces the parsed from only when parsing succeeded; globalFrom must not be
        // null.
        if ((fromXML(Utils.xmlGetRootNodeFromXML(xml))) && (globalFrom.length() > 0)) {
            this.from = globalFrom;
        }
    }

    /**
     * Create from an XML node
     *
     * @param node       an XML node from which to parse and construct the TriggerSpec from
     * @param globalFrom A from value that replaces the parsed one if non-empty
     */

    public TriggerSpec(XMLElement node, String globalFrom) {
        super();
        if ((fromXML(node)) && (globalFrom.length() > 0)) {
            this.from = globalFrom;
        }
    }

    // ***********************************************************************************//
    // * XML Branch
    // * ********************************************************************//
    // ***********************************************************************************//

    public boolean fromXML(String xml) {
        return fromXML(Utils.xmlGetRootNodeFromXML(xml));
    }

    public boolean fromXML(XMLElement node) {
        if (node == null) {
            return false;
        }

        String nodename = node.getName();

        if ((nodename == null) || (!nodename.equalsIgnoreCase("trigger"))) {
            return false;
        }

        from = node.getStringAttribute("from");
        type = node.getStringAttribute("type");
        delayMS = node.getIntAttribute("after");

        // alias falls back to the name attribute, then to type, so a trigger without either still
        // has an alias.
        if (node.hasAttribute("alias")) {
            alias = node.getStringAttribute("alias");
        } else if (node.hasAttribute("name")) {
            alias = node.getStringAttribute("name");
        } else {
            alias = node.getStringAttribute("type");
        }

        return true;
    }

    public String toXML() {
        // When alias equals type (ignoring case), alias is left out, because fromXML uses type as
        // the alias when none is given.
        if (alias.equalsIgnoreCase(type)) {
            return "<trigger after=\"" + delayMS + "\" from=\"" + Utils.xmlStringEncode(from) + "\" type=\""
                    + Utils.xmlStringEncode(type) + "\" />";
        }
        return "<trigger alias=\"" + Utils.xmlStringEncode(alias) + "\" after=\"" + delayMS + "\" from=\""
                + Utils.xmlStringEncode(from) + "\" type=\"" + Utils.xmlStringEncode(type) + "\" />";

    }

    // ***********************************************************************************//
    // * Printing Branch
    // * ***********//
    // ***********************************************************************************//

    /** Print the TriggerSpec as an XML-like attribute text */
    public String print() {
        // This omits the alias and the surrounding angle brackets, unlike toXML().
        return "trigger after=\"" + delayMS + "\" from=\"" + Utils.xmlStringEncode(from) + "\" type=\""
                + Utils.xmlStringEncode(type) + "\"";
    }

    public String toHTML() {
        return print();
    }
}
