// Stand-in for the host: the answer of an import save (nothing in it is read here).
package kd.bos.entity.api;

public class ApiResult {
}
