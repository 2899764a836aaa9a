package data.field;

// How a report field is written.
public enum FieldType {
    DEFAULT
}
