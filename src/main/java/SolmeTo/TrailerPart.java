package SolmeTo;

/**
 * RecordCoder's trailer part: bytes coded as OctetStringPart's.
 */
class TrailerPart extends OctetStringPart {
}
