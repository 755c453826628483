/*
 * Pairs each field kind with the key its value is sent under, and getApiValue returns that key.
 * Several constants share a key, e.g. SEXO and SEXO_MINISTERIO_COLOMBIA both map to "gender", so a
 * key cannot be turned back into a single constant.
 */
package velvitro.reader.userData.view.model;

/** The kinds of field of the sign-up form, with the name the register API gives each. */
public enum InputType {
    NOMBRE("firstName"),
    APELLIDOS("lastName"),
    CORREO_ELECTRONICO("email"),
    CONTRASENNA("password"),
    FECHA_NACIMIENTO("birthDate"),
    SEXO("gender"),
    SEXO_MINISTERIO_COLOMBIA("gender"),
    PAIS("country"),
    PAIS_ORIGEN("countryOfOrigin"),
    IDENTIFICADOR_EXTERNO("externalId"),
    ATTACH_FILES("attachment"),
    CENTRO("center"),
    CENTRO_MINISTERIO_COLOMBIA("center"),
    PROVINCIA("province"),
    PROVINCIA_MINISTERIO_COLOMBIA("province"),
    POBLACION("town"),
    POBLACION_MINISTERIO_COLOMBIA("town"),
    ROL("role"),
    CICLO_FORMATIVO("trainingCycle"),
    CURSO("course"),
    GRUPO_DEL_CURSO("courseGroup"),
    DEPARTAMENTO("department"),
    BIBLIOMETRO("bibliometro"),
    AEROPUERTO("aeropuerto"),
    SANTIAGO("santiago"),
    MALLBARRIOINDEPENDENCIA("mallBarrioIndependencia");

    /**
     * Set once per constant in the constructor and never changed.
     */
    private final String apiValue;

    InputType(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }
}
