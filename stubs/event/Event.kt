package event

// Stand-in for the outside event type that the TimedPolicy wrapper raises; nothing reads from it
class Event
