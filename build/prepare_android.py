#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for.

  prepare_android.py TARGET          (generate-sources)
      - lists src/main/java less build-exclude.txt for kotlinc/kapt and javac;
      - unpacks every AAR's classes into target/classes (test AARs into target/test-classes);
      - runs Debian's aapt once over the app's and the AARs' resources: R classes for the
        app, the packages whose R the code imports and every AAR, plus the resources apk;
      - compiles the R classes with javac and writes Robolectric's test_config.properties;
      - removes last build's classes made from kapt's output, so that Hilt starts afresh.
  prepare_android.py javac TARGET CLASSPATH   (compile, after kotlinc)
      - compiles the listed Java sources together with kapt's generated Java.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
# stand-ins for outside SDKs that no registry serves (see README)
STUBS = os.path.join(ROOT, "stubs", "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# public framework attributes added after API 29, with their real ids (aapt1 knows API 29 only)
EXTRA_ATTRS = os.path.join(ROOT, "build", "framework-extra-attrs.xml")


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:] + r.stderr[-20000:])
        raise SystemExit(f"failed: {' '.join(cmd[:3])} ...")
    return r.stdout


def exclusion_patterns():
    path = os.path.join(ROOT, "build-exclude.txt")
    pats = []
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                pats.append(line)
    return pats


def glob_regex(p):
    """'**/' is any folders, '*' any name part within one folder."""
    out, i = "", 0
    while i < len(p):
        if p.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif p.startswith("**", i):
            out, i = out + ".*", i + 2
        elif p[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif p[i] == "?":
            out, i = out + "[^/]", i + 1
        else:
            out, i = out + re.escape(p[i]), i + 1
    return re.compile(out + r"\Z")


def compile_patterns(pats):
    exact, dirs, globs = set(), [], []
    for p in pats:
        if p.endswith("/**") and not any(c in p[:-3] for c in "*?"):
            dirs.append(p[:-3] + "/")
        elif any(c in p for c in "*?"):
            globs.append(glob_regex(p))
        else:
            exact.add(p)
    return exact, dirs, globs


def included_sources():
    exact, dirs, globs = compile_patterns(exclusion_patterns())
    kt, java = [], []
    for d, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(d, f)
            rel = os.path.relpath(full, SRC).replace(os.sep, "/")
            if not (f.endswith(".kt") or f.endswith(".java")):
                continue
            if rel in exact or any(rel.startswith(x) for x in dirs) or any(g.match(rel) for g in globs):
                continue
            (kt if f.endswith(".kt") else java).append(full)
    for d, _, files in os.walk(STUBS):
        for f in files:
            if f.endswith(".kt"):
                kt.append(os.path.join(d, f))
            elif f.endswith(".java"):
                java.append(os.path.join(d, f))
    return sorted(kt), sorted(java)


def build_config(gen):
    """The BuildConfig class that the Android build writes for the app's package (a debug build)."""
    pkg = manifest_package()
    path = os.path.join(gen, "buildconfig", *pkg.split("."), "BuildConfig.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {pkg};\n\npublic final class BuildConfig {{\n"
                "    public static final boolean DEBUG = true;\n"
                f"    public static final String APPLICATION_ID = \"{pkg}\";\n"
                "    public static final String BUILD_TYPE = \"debug\";\n}\n")
    return path


def write_lists(gen):
    kt, java = included_sources()
    java.append(build_config(gen))
    # kotlin-maven-plugin skips a run whose source folders hold nothing; the real list is the @file
    os.makedirs(os.path.join(gen, "empty-src"), exist_ok=True)
    with open(os.path.join(gen, "empty-src", "SourceList.kt"), "w") as f:
        f.write("// The sources come from kotlin-sources.txt.\n")
    with open(os.path.join(gen, "kotlin-sources.txt"), "w") as f:
        f.write("\n".join(quote(p) for p in kt + java) + "\n")
    with open(os.path.join(gen, "java-sources.txt"), "w") as f:
        f.write("\n".join(quote(p) for p in java) + "\n")
    print(f"prepare_android: {len(kt)} Kotlin and {len(java)} Java files in the build")


def quote(p):
    return '"' + p.replace("\\", "\\\\") + '"'


def aar_list(gen, kind):
    d = os.path.join(gen, "aars", kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar")) if os.path.isdir(d) else []


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for n in z.namelist():
            if n.endswith("/") or n.endswith("module-info.class"):
                continue
            if n.startswith("META-INF/") and not n.endswith(".kotlin_module") and not n.startswith("META-INF/services/"):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))


def unpack_aars(aars, dest, stamp):
    key = "\n".join(os.path.basename(a) for a in aars)
    if stamp_ok(stamp, key):
        return
    import io
    for a in aars:
        with zipfile.ZipFile(a) as z:
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unpack_jar(io.BytesIO(z.read(n)), dest)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").write(key)


def aar_resources(aars, resdir):
    """Unpacks each AAR's res (aapt1 fixes applied) and returns (res dirs, manifest packages)."""
    dirs, pkgs = [], []
    for a in aars:
        name = os.path.basename(a)[:-4]
        with zipfile.ZipFile(a) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if m:
                    pkgs.append(m.group(1).decode())
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            out = os.path.join(resdir, name)
            for n in res:
                data = z.read(n)
                if n.startswith("res/values") and n.endswith(".xml"):
                    data = re.sub(rb"<id name=", b'<item type="id" name=', data)
                    data = data.replace(b"</id>", b"</item>")
                target = os.path.join(out, n[4:])
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, "wb") as f:
                    f.write(data)
            dirs.append(os.path.join(out))
    return dirs, pkgs


def tree_hash(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            h.update(p.encode())
            h.update(open(p, "rb").read())
        elif os.path.isdir(p):
            for d, _, files in sorted(os.walk(p)):
                for f in sorted(files):
                    full = os.path.join(d, f)
                    h.update(full.encode())
                    h.update(open(full, "rb").read())
    return h.hexdigest()


def code_r_packages():
    pkgs = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            if f == "R.java":
                m = re.search(r"^package\s+([\w.]+)", open(os.path.join(d, f), encoding="utf-8").read(), re.M)
                if m:
                    pkgs.add(m.group(1))
            elif f.endswith(".kt") or f.endswith(".java"):
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                for m in re.finditer(r"^import\s+([\w.]+)\.R(?:\.\w+)?\s*$", text, re.M):
                    pkgs.add(m.group(1))
    return pkgs


def manifest_package():
    return re.search(r'package="([^"]+)"', open(MANIFEST, encoding="utf-8").read()).group(1)


def resources(target, gen, classes, test_classes):
    aars = aar_list(gen, "all")
    extra_attrs = EXTRA_ATTRS
    key = tree_hash([MANIFEST, RES, extra_attrs, __file__]) + "\n" + "\n".join(os.path.basename(a) for a in aars)
    stamp = os.path.join(gen, "r.stamp")
    if stamp_ok(stamp, key) and os.path.isdir(os.path.join(classes, *manifest_package().split("."))):
        return
    resdir = os.path.join(gen, "aar-res")
    shutil.rmtree(resdir, ignore_errors=True)
    res_dirs, aar_pkgs = aar_resources(aars, resdir)

    # framework attributes added after API 29 (android:lStar, ...), as a second "android" package
    extra = os.path.join(gen, "framework-extra")
    os.makedirs(os.path.join(extra, "res", "values"), exist_ok=True)
    shutil.copy(extra_attrs, os.path.join(extra, "res", "values", "attrs.xml"))
    with open(os.path.join(extra, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    extra_apk = os.path.join(gen, "framework-extra.apk")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(extra, "AndroidManifest.xml"),
         "-S", os.path.join(extra, "res"), "-F", extra_apk])

    app_pkg = manifest_package()
    packages = sorted((code_r_packages() | set(aar_pkgs)) - {app_pkg})
    rsrc = os.path.join(gen, "r-src")
    shutil.rmtree(rsrc, ignore_errors=True)
    os.makedirs(rsrc)
    apk = os.path.join(gen, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--non-constant-id", "--auto-add-overlay",
           "-M", MANIFEST]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK_RES, "-I", extra_apk, "-J", rsrc,
            "--extra-packages", ":".join(packages), "-F", apk]
    run(cmd)

    rfiles = [os.path.join(d, f) for d, _, fs in os.walk(rsrc) for f in fs if f.endswith(".java")]
    argfile = os.path.join(gen, "r-sources.txt")
    open(argfile, "w").write("\n".join(quote(p) for p in rfiles) + "\n")
    run(["javac", "-nowarn", "-J-Xmx4g", "-encoding", "UTF-8", "--release", "17", "-d", classes, "@" + argfile])

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_custom_package={app_pkg}\n")
    open(stamp, "w").write(key)
    print(f"prepare_android: R for {len(packages) + 1} packages")


def drop_kapt_classes(target, classes):
    """Hilt refuses a second round over its own aggregated output: remove what kapt made last time."""
    kapt_java = os.path.join(target, "generated-sources", "kapt", "compile")
    if not os.path.isdir(kapt_java):
        return
    for d, _, files in os.walk(kapt_java):
        for f in files:
            if not f.endswith(".java"):
                continue
            rel = os.path.relpath(os.path.join(d, f), kapt_java)[:-5]
            base = os.path.join(classes, rel)
            folder = os.path.dirname(base)
            stem = os.path.basename(base)
            if os.path.isdir(folder):
                for c in os.listdir(folder):
                    if c == stem + ".class" or c.startswith(stem + "$"):
                        os.remove(os.path.join(folder, c))
    shutil.rmtree(kapt_java, ignore_errors=True)


def prepare(target):
    gen = os.path.join(target, "android")
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    write_lists(gen)
    main_aars = aar_list(gen, "main")
    unpack_aars(main_aars, classes, os.path.join(gen, "main-aars.stamp"))
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in aar_list(gen, "all") if os.path.basename(a) not in names]
    unpack_aars(test_aars, test_classes, os.path.join(gen, "test-aars.stamp"))
    resources(target, gen, classes, test_classes)
    drop_kapt_classes(target, classes)


def javac(target, classpath):
    gen = os.path.join(target, "android")
    kapt_java = os.path.join(target, "generated-sources", "kapt", "compile")
    files = [l for l in open(os.path.join(gen, "java-sources.txt")).read().splitlines() if l.strip()]
    for d, _, fs in os.walk(kapt_java):
        files += [quote(os.path.join(d, f)) for f in fs if f.endswith(".java")]
    if not files:
        return
    argfile = os.path.join(gen, "javac-sources.txt")
    open(argfile, "w").write("\n".join(files) + "\n")
    classes = os.path.join(target, "classes")
    r = subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-implicit:none",
                        "--release", "17", "-d", classes, "-classpath", classes + os.pathsep + classpath,
                        "@" + argfile])
    if r.returncode != 0:
        raise SystemExit("javac failed")


if __name__ == "__main__":
    if sys.argv[1] == "javac":
        javac(sys.argv[2], sys.argv[3])
    else:
        prepare(sys.argv[1])
