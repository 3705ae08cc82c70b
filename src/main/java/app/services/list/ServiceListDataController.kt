package app.services.list

/** The services list's data controller; the list's flows hold it. */
class ServiceListDataController
