package talkservice

/** A chat message as the talk server sends and receives it (the chat processors fill it in). */
class Message
