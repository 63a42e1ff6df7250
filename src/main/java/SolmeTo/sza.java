package SolmeTo;

/**
 * RecordCoder's trailer part: bytes coded as dea's.
 */
class sza extends dea {
}
