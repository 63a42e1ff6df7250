package SolmeTo;

/**
 * RecordCoder's trailer part: bytes coded as ContentElement's.
 */
class TrailerPart extends ContentElement {
}
