package com.talnelin.waste.helper

/**
 * The field or list a screen acts on, e.g. which scan field to re-enable after a pause.
 */
enum class ItemType {
    Accum, Bol, Building, Cas, Chemical, Classification, ContainerType, Distance, DotSpec, Drum, DrumItem, DrumSize, DrumType, Employee, Epa, Facilities, Hmt, Item, Location, Manifest, Operator, PackType, Profiles, ShipTag, Site, Ssc, State, Stream, Tank, Transporter, Udm, Unit, Units, Uom, WasteType
}
